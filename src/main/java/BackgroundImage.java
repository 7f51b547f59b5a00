import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Produces a fixed blue-channel gradient sized to the component. Every consumer gets the whole
 * image in one pass as soon as it registers.
 */
public class BackgroundImage implements ImageProducer{
    private int width;
    private int height;
    private int scaledWidth;
    private int scaledHeight;
    private ColorModel model;
    private Hashtable properties;
    private Vector theConsumers = new Vector();

    private Rectangle area;
    public BackgroundImage(int width, int height){
        this.width = width;
        this.height = height;
        model = ColorModel.getRGBdefault();
        properties = new Hashtable();

        // The area is centred and 60% of each side. Example: 500x300 gives a 300x180 area at
        // (100,60).
        scaledWidth = width*6/10;
        scaledHeight = height*6/10;
        area = new Rectangle((width-scaledWidth)/2, (height-scaledHeight)/2, scaledWidth, scaledHeight);
    }
    public synchronized void addConsumer(ImageConsumer ic){
        // A consumer that is already registered is ignored, so it is never sent the image twice.
        if (theConsumers.contains(ic) == true){
            return;
        }

        theConsumers.addElement(ic);
        try{

            // send the dimensions, the properties, the pixels

            initConsumer(ic);
            sendPixels(ic, 0,0,width,height);

            // check to see if the consumer was removed

            if (isConsumer(ic) == false){
                return;
            }

            // mark the image as finished

            ic.imageComplete(ImageConsumer.STATICIMAGEDONE);

            // check to see if the consumer was removed

            if (isConsumer(ic) == false){
                return;
            }

            // since the image is constant for the lifetime of the notifier
            // we can conform to the contract and remove the consumer
            // early



            removeConsumer(ic);
        } catch (Exception exception) {

            // was there a problem? mark the image as finished

            if (isConsumer(ic) == true){
                ic.imageComplete(ImageConsumer.IMAGEERROR);
            }
        }
    }

    public synchronized boolean isConsumer(ImageConsumer ic){
        return theConsumers.contains(ic);
    }

    public synchronized void removeConsumer(ImageConsumer ic){
        theConsumers.removeElement(ic);
    }
    public void startProduction(ImageConsumer ic){
        addConsumer(ic);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic){

        // since the image is constant for the lifetime of the notifier
        // we can safely ignore requests to re-deliver the pixels in
        // top-down left-right order
    }

    private void initConsumer(ImageConsumer ic){
        // Each step re-checks membership because the previous callback may have removed the
        // consumer.
        if (isConsumer(ic) == true){
            ic.setDimensions(width,height);
        }

        if (isConsumer(ic) == true){
            ic.setProperties(properties);
        }

        if (isConsumer(ic) == true){
            ic.setColorModel(model);
        }

        if (isConsumer(ic) == true){
            ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT| ImageConsumer.COMPLETESCANLINES);
        }
    }

    private void sendPixels(ImageConsumer ic, int x, int y, int w, int h){
        // One row buffer indexed by absolute x and reused for every row. The region must satisfy
        // x+w <= width.
        int[] pixels = new int[width];

        // long, so that m times a squared distance does not overflow on large screens.
        long m = 255;
        int max = width*width + height*height;
        int max2 = scaledWidth*scaledWidth + scaledHeight*scaledHeight;
        if (isConsumer(ic) == true){
            for (int dy=y;dy<y+h;dy++){
                for (int dx=x;dx<x+w;dx++){
                    if (area.contains(dx, dy) == false) {
                        // Brightness grows with squared distance from the top-left corner.
                        // Example: 500x300 gives max 340000, and pixel (250,150) gives
                        // 255*85000/340000 = 63.
                        pixels[dx]=0xff000000|(int)((((m*(dx*dx+dy*dy))/max)&0xff));
                    } else {
                        // Inside the area the gradient is reversed. sx and sy start at the full
                        // scaled size at the area's top-left, giving 255 there, and fall to 1 at
                        // its bottom-right.
                        int sx = scaledWidth - (dx-area.x);
                        int sy = scaledHeight - (dy-area.y);
                        pixels[dx]=0xff000000|(int)((((m*(sx*sx+sy*sy))/max2)&0xff));
                    }
                }
                // One complete scanline per call, as promised by the COMPLETESCANLINES hint.
                ic.setPixels(x,dy,w,1,model,pixels,x,width);
            }
        }

    }
}
