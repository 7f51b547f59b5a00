/*
 * Tests BackgroundImage as an image producer. A PixelGrabber pulls a whole frame and checks sample
 * pixels, and two hand-made consumers check that delivery ends with a single completion and that
 * consumers are dropped, including one that removes itself partway through.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.PixelGrabber;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.jupiter.api.Test;

public class BackgroundImageTest {
    @Test
    public void producesItsGradient() throws InterruptedException{
        BackgroundImage producer = new BackgroundImage(500, 300);
        int[] pixels = new int[500*300];
        PixelGrabber grabber = new PixelGrabber(producer, 0, 0, 500, 300, pixels, 0, 500);
        // grabPixels waits for production to end and returns true only if the whole 500 by 300
        // area arrived.
        assertTrue(grabber.grabPixels());

        // Indexes are y*500+x because the grabber was given a scan width of 500; every expected
        // value is opaque with colour only in the blue byte, 0 at the top-left corner and 253 at
        // the bottom-right.
        assertEquals(0xff000000, pixels[0]);
        assertEquals(0xff0000ff, pixels[60*500+100]);
        assertEquals(0xff000000|63, pixels[150*500+250]);
        assertEquals(0xff000000|253, pixels[299*500+499]);
        assertFalse(producer.isConsumer(grabber));
    }

    @Test
    public void completesAConsumerThatStaysOnlyOnce(){
        BackgroundImage producer = new BackgroundImage(50, 30);
        final Vector statuses = new Vector();
        PixelGrabber grabber = new PixelGrabber(producer, 0, 0, 50, 30, new int[50*30], 0, 50){
            // Overriding imageComplete stops PixelGrabber from removing itself, so the later
            // isConsumer check shows the producer dropping the consumer on its own.
            public void imageComplete(int status){ statuses.addElement(Integer.valueOf(status)); }
        };
        producer.startProduction(grabber);

        assertEquals(Arrays.asList(Integer.valueOf(ImageConsumer.STATICIMAGEDONE)), statuses);
        assertFalse(producer.isConsumer(grabber));
    }

    @Test
    public void stopsSendingToAConsumerThatLeaves(){
        final BackgroundImage producer = new BackgroundImage(50, 30);
        final Vector calls = new Vector();
        ImageConsumer consumer = new ImageConsumer(){
            public void setDimensions(int width, int height){
                calls.addElement("setDimensions");
                // Leaving during the first callback means no later callback may reach this
                // consumer, which the single recorded call checks.
                producer.removeConsumer(this);
            }
            public void setProperties(Hashtable props){ calls.addElement("setProperties"); }
            public void setColorModel(ColorModel model){ calls.addElement("setColorModel"); }
            public void setHints(int hints){ calls.addElement("setHints"); }
            public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize){ calls.addElement("setPixels"); }
            public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize){ calls.addElement("setPixels"); }
            public void imageComplete(int status){ calls.addElement("imageComplete"); }
        };
        producer.startProduction(consumer);

        assertEquals(Arrays.asList("setDimensions"), calls);
    }
}
