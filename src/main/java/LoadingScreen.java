/*
 * Paints a loading screen: a gradient background from BackgroundImage across the whole component,
 * the words "Loading" and "please wait" centred in boxes above and below, and a yellow progress
 * bar between them. paint rebuilds the layout and background only when the component size changes.
 * setProgressValue repaints just the bar's rectangle and has no visible effect until the first
 * paint has laid the bar out.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageProducer;

public class LoadingScreen extends Component {
    private Image image;
    private Dimension lastSize;
    private Rectangle loadingTextArea;
    private Rectangle progressBarArea;
    private Rectangle pleaseWaitTextArea;
    private Font loadingTextFont;
    private Font pleaseWaitTextFont;
    private String loadingText = "Loading";
    private String pleaseWaitText = "please wait";
    private int progressValue;
    public void paint(Graphics g){
        Dimension size = getSize();
        // lastSize starts null, so the first paint always lays out; on a resize the old image is
        // flushed so that a new one matching the new size is produced.
        if (size.equals(lastSize) == false){
            if (image != null){
                image.flush();
                image = null;
            }
            lastSize = size;
            updateSize();
        }

        if (image == null){
            ImageProducer p = new BackgroundImage(size.width, size.height);
            image = createImage(p);
        }
        g.drawImage(image,0,0,this);
        drawLoadingText(g);
        drawPleaseWaitText(g);
        drawProgressBar(g);
    }

    private void updateSize(){
        // Each box is a fraction of the size; for 1000 by 600, Loading sits at (350,210) sized 300
        // by 60, the bar at (300,294) sized 400 by 30, and please wait at (350,348) sized 300 by
        // 42.
        loadingTextArea = new Rectangle((lastSize.width-((3*lastSize.width)/10))/2, (35*lastSize.height)/100, (3*lastSize.width)/10,(lastSize.height)/10);
        progressBarArea = new Rectangle((lastSize.width-((4*lastSize.width)/10))/2, (49*lastSize.height)/100, (4*lastSize.width)/10,(5*lastSize.height)/100);
        pleaseWaitTextArea = new Rectangle((lastSize.width-((3*lastSize.width)/10))/2, (58*lastSize.height)/100, (3*lastSize.width)/10,(7*lastSize.height)/100);

        // Each loop keeps the largest size, taken in ascending order, whose text width and full
        // height fit the box, stopping at the first size that does not fit; size 8 is kept even if
        // it overflows.
        int fontSizes[] = {8,9,10,11,12,14,16,18,20,22,24,26,28,36,48,72};
        loadingTextFont= new Font("Serif", Font.BOLD,fontSizes[0]);
        for (int i=1; i<fontSizes.length; i++){
            Font f= new Font("Serif", Font.BOLD,fontSizes[i]);
            FontMetrics fm = getToolkit().getFontMetrics(f);
            int w = fm.stringWidth(loadingText);
            int h = fm.getMaxAscent()+fm.getMaxDescent();
            if (w > loadingTextArea.width || h > loadingTextArea.height){
                break;
            }
            loadingTextFont = f;
        }
        pleaseWaitTextFont= new Font("Serif", Font.BOLD,fontSizes[0]);
        for (int i=1; i<fontSizes.length; i++){
            Font f= new Font("Serif", Font.BOLD,fontSizes[i]);
            FontMetrics fm = getToolkit().getFontMetrics(f);
            int w = fm.stringWidth(pleaseWaitText);
            int h = fm.getMaxAscent()+fm.getMaxDescent();
            if (w > pleaseWaitTextArea.width || h > pleaseWaitTextArea.height){
                break;
            }
            pleaseWaitTextFont = f;
        }
    }

    private void drawLoadingText(Graphics g){
        g.setColor(Color.white);
        g.setFont(loadingTextFont);
        FontMetrics fm = getToolkit().getFontMetrics(loadingTextFont);
        int w = fm.stringWidth(loadingText);
        int h = fm.getMaxAscent()+fm.getMaxDescent();
        int x = (loadingTextArea.width-w)/2+loadingTextArea.x;
        // Centres the text height in the box, then adds the ascent because drawString places the
        // baseline, not the top.
        int y = (loadingTextArea.height-h)/2+loadingTextArea.y+fm.getMaxAscent();
        g.drawString(loadingText,x,y);
    }

    private void drawPleaseWaitText(Graphics g){
        g.setColor(Color.white);
        g.setFont(pleaseWaitTextFont);
        FontMetrics fm = getToolkit().getFontMetrics(pleaseWaitTextFont);
        int w = fm.stringWidth(pleaseWaitText);
        int h = fm.getMaxAscent()+fm.getMaxDescent();
        int x = (pleaseWaitTextArea.width-w)/2+pleaseWaitTextArea.x;
        int y = (pleaseWaitTextArea.height-h)/2+pleaseWaitTextArea.y+fm.getMaxAscent();
        g.drawString(pleaseWaitText,x,y);
    }
    private void drawProgressBar(Graphics g){
        g.setColor(Color.yellow);
        g.drawRect(progressBarArea.x, progressBarArea.y, progressBarArea.width, progressBarArea.height);
        // Fill width scales with a percent value, multiplying before dividing to keep precision; a
        // 400 pixel bar at 25 is filled for 100 pixels.
        g.fillRect(progressBarArea.x, progressBarArea.y, (progressBarArea.width*progressValue)/100, progressBarArea.height);
    }

    public int getProgressValue(){
        return progressValue;
    }
    public void setProgressValue(int value){
        progressValue = value;
        // Before the first paint the area is null, so only the stored value changes.
        Rectangle area = progressBarArea;
        if (area != null){
            repaint(area.x, area.y, area.width, area.height);
        }
    }
}
