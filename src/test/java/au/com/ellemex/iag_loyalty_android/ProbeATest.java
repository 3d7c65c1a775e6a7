package au.com.ellemex.iag_loyalty_android;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeATest {
    @Test public void a() { System.out.println("PROBE A " + ProbeATest.class.getClassLoader() + " " + System.identityHashCode(ProbeATest.class.getClassLoader()) + " looper=" + org.robolectric.annotation.LooperMode.Mode.class); }
}
