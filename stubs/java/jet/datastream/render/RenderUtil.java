/*
 * Stand-in for the engine's render helpers; only the members called.
 */
package jet.datastream.render;

public class RenderUtil
{
    /**
     * The box alignment of a horizontal alignment (0 left, 1 center, 2 right, 3 justify) and a
     * vertical one (0 top, 1 middle, 2 bottom): 1 to 9 are top left, top center, top right, middle
     * left ... bottom right; 10 to 12 are justified at the top, middle and bottom.
     */
    public static int parseAlignment(Integer horizontal, Integer vertical)
    {
        int h = horizontal == null ? 0 : horizontal.intValue();
        int v = vertical == null ? 0 : vertical.intValue();
        return h == 3 ? 10 + v : 1 + 3 * v + h;
    }
}
