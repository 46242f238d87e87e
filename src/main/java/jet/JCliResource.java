package jet;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The client's messages, dialog texts and images, read from the bundle jet/JCliResource.properties
 * and the images folder beside it.
 */
public class JCliResource
{
    /**
     * Loaded once with the class. A missing bundle fails the class's initialization.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle("jet.JCliResource");

    /**
     * Returns the text of the key, or the key itself when the bundle has none.
     */
    public static String getMessage(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing text shows as its key instead of failing the caller.
            return key;
        }
    }

    /**
     * Returns the text of an element of a dialog, kept under the key "dialog.element".
     */
    public static String getDlgText(String dialog, String element)
    {
        // For example, ("open", "title") reads the key "open.title".
        return getMessage(dialog + "." + element);
    }

    /**
     * Returns the image images/NAME.png, or null when there is none.
     */
    public static Image getImage(String name)
    {
        // Resolved beside this class, in jet/images.
        URL url = JCliResource.class.getResource("images/" + name + ".png");
        return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
    }
}
