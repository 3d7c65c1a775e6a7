package au.com.ellemex.iag_loyalty_android;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class ProbeBTest {
    @Test public void b() { System.out.println("PROBE B " + ProbeATest.class.getClassLoader() + " " + System.identityHashCode(ProbeATest.class.getClassLoader()) + " looperMode=" + org.robolectric.shadows.ShadowLooper.looperMode()); }
}
