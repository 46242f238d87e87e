package jet.udos;

/**
 * A line of a hyperlink's text and where it starts in the object's box, in units.
 */
public class JHyperlinkLineInfo {

    private String line;
    /**
     * x and y place the line's start within the object's box; nothing here checks their range.
     */
    private int x;
    private int y;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
