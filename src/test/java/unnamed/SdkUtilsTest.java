/*
 * Checks SdkUtils before and after init, on a device with and without the identifier provider.
 * SdkState's static flags outlive a test within one JVM, so they are reset before each test.
 * Otherwise an earlier init would hide the not-initialized error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.IdentifierServiceStub;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void notInitialized() {
        SdkState.initialized = false;
        SdkState.supported = false;
    }

    @Test
    public void throwsBeforeInit() {
        assertEquals("SDK Need Init First!", assertThrows(RuntimeException.class, SdkUtils::isInit).getMessage());
        assertEquals("SDK Need Init First!", assertThrows(RuntimeException.class, () -> SdkUtils.getOuid(context)).getMessage());
    }

    @Test
    public void deviceWithoutServiceIsUnsupported() {
        // With no provider under IdentifierProvider.AUTHORITY, init returns normally but isInit
        // reports false and no ouid is given.
        SdkUtils.init(context);
        assertFalse(SdkUtils.isInit());
        assertNull(SdkUtils.getOuid(context));
    }

    @Test
    public void deviceServiceGivesOneOuid() {
        // Registers the provider stub under that authority so init finds the service. The stub
        // keeps one id per type, so two calls return the same ouid.
        Robolectric.buildContentProvider(IdentifierServiceStub.class).create(IdentifierProvider.AUTHORITY);
        SdkUtils.init(context);
        assertTrue(SdkUtils.isInit());
        String ouid = SdkUtils.getOuid(context);
        assertNotNull(ouid);
        assertEquals(ouid, SdkUtils.getOuid(context));
    }
}
