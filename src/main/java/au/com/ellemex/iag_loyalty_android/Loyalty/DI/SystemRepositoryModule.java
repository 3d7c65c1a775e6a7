/*
 * Binds RepositoryInterface to a SystemRepository built from the Application. The @Singleton mark
 * lets a same-scoped component keep one instance.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface;
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.SystemRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SystemRepositoryModule {

    @Singleton
    @Provides
    public RepositoryInterface providesSystemRepository(Application application) {
        return new SystemRepository(application);

    }
}
