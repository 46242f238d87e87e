/*
 * Unit tests for CSUtil's lenient boolean and integer parsing, its query-string parsing and its
 * URL path escaping.
 */
package jet.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class CSUtilTest
{
    @Test
    public void booleansAndNumbersFallBackToTheDefault()
    {
        assertTrue(CSUtil.getBoolean("TRUE"));
        // The default is used only for null; any other text that is not true, such as yes, gives
        // false.
        assertFalse(CSUtil.getBoolean("yes", true));
        assertTrue(CSUtil.getBoolean(null, true));
        // parseInt trims the spaces around 42; text that is not a number, such as 4x, or null
        // gives the default.
        assertEquals(42, CSUtil.parseInt(" 42 ", 0));
        assertEquals(7, CSUtil.parseInt("4x", 7));
        assertEquals(7, CSUtil.parseInt(null, 7));
    }

    @Test
    public void queryIsDecodedAndPathsEscapedOnce()
    {
        // %24 decodes to $, + to a space and %21 to !. The key flag, which has no =, maps to the
        // empty string.
        Properties p = CSUtil.parseQuery("jrs.cmd=jrs.run_rpt&jrs.param%24City=New+York%21&flag");
        assertEquals("New York!", p.get("jrs.param$City"));
        assertEquals("", p.get("flag"));
        assertEquals(0, CSUtil.parseQuery(null).size());

        // The space and é in the path are percent-encoded (é as its two UTF-8 bytes), while the
        // query part and the %20 already present are left as they are.
        assertEquals("/Sample%20Reports/Caf%C3%A9.cls?a=1&b=%20",
                CSUtil.escapeURLPathWhenNeed("/Sample Reports/Caf\u00e9.cls?a=1&b=%20"));
        // A trailing % is escaped to %25.
        assertEquals("100%25", CSUtil.escapeURLPathWhenNeed("100%"));
    }
}
