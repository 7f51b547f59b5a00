/*
 * Paints LoadingScreen into off-screen images and checks chosen pixels of its progress bar, its
 * white content above and below the bar and its blue gradient, at 800 by 600 and after shrinking.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

public class LoadingScreenTest {
    private static final int YELLOW = 0xffff00;
    private static final int WHITE = 0xffffff;

    private static BufferedImage paint(LoadingScreen screen){
        // Painting into a BufferedImage runs paint without a visible window; rgb masks off the top
        // byte so plain 0xRRGGBB constants compare.
        BufferedImage image = new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        screen.paint(g);
        g.dispose();
        return image;
    }

    private static int rgb(BufferedImage image, int x, int y){
        return image.getRGB(x, y) & 0xffffff;
    }

    /**
     * True if any pixel of the w by h rectangle at (x,y) has the colour, so white marks are found
     * without knowing their exact pixels.
     */
    private static boolean holds(BufferedImage image, int x, int y, int w, int h, int color){
        for (int dy=y; dy<y+h; dy++){
            for (int dx=x; dx<x+w; dx++){
                if (rgb(image, dx, dy) == color){
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsItsScreen(){
        LoadingScreen screen = new LoadingScreen();
        screen.setSize(800, 600);
        screen.setProgressValue(50);
        BufferedImage image = paint(screen);

        // bar 320x30 at (240,294): outlined, filled for its left 160 pixels only
        assertEquals(YELLOW, rgb(image, 560, 294));
        // An outline 320 wide and 30 high from (240,294) covers x 240 to 560 and y 294 to 324, so
        // both right-hand corners are yellow.
        assertEquals(YELLOW, rgb(image, 560, 324));
        assertEquals(YELLOW, rgb(image, 399, 310));
        assertNotEquals(YELLOW, rgb(image, 400, 310));

        assertTrue(holds(image, 280, 210, 240, 60, WHITE));
        assertTrue(holds(image, 280, 348, 240, 42, WHITE));
        // 255*(799*799+599*599)/(800*800+600*600) = 254, blue only
        assertEquals(254, rgb(image, 799, 599));
    }

    @Test
    public void laysItselfOutAgainOnResize(){
        LoadingScreen screen = new LoadingScreen();
        screen.setSize(800, 600);
        screen.setProgressValue(50);
        // Painting once at 800 by 600 before resizing means a layout kept from the first paint
        // would show up in the second.
        paint(screen);
        screen.setSize(400, 300);
        BufferedImage image = paint(screen);

        // bar 160x15 at (120,147), filled for its left 80 pixels
        assertEquals(YELLOW, rgb(image, 120, 147));
        // Same rule at half size: the outline reaches x 280 and y 162, and 50 percent of 160 fills
        // x 120 to 199.
        assertEquals(YELLOW, rgb(image, 280, 162));
        assertEquals(YELLOW, rgb(image, 199, 155));
        assertNotEquals(YELLOW, rgb(image, 200, 155));
        // the 400x300 gradient gives 253 here; the old 800x600 one gave 64
        assertEquals(253, rgb(image, 399, 299));
    }
}
