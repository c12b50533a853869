package jd.dd.waiter;

import java.io.File;

import jd.dd.DDApp;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.SmilyProvider;

/**
 * Hands the smiley parser the smiley pack kept on the device (written from its caller, the flavor's start): the
 * pack's pictures in the app's "smily" folder, one per smiley, named by the smiley's number (e.g. 01.png). Without a
 * complete pack the parser keeps the bundled smileys.
 */
public final class SmileDataLoader {

    private SmileDataLoader() {
    }

    public static void loadLocalSmileProvider() {
        final File dir = new File(DDApp.getApplication().getFilesDir(), "smily");
        final String[] numbers = DDApp.getApplication().getResources().getStringArray(SmilyParser.DEFAULT_SMILEY_NUMBERS);
        final String[] images = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            File picture = new File(dir, numbers[i] + ".png");
            if (!picture.isFile()) {
                return;
            }
            images[i] = picture.getAbsolutePath();
        }
        SmilyParser.getInstance().setSmilyProvider(new SmilyProvider() {
            @Override
            public boolean isEnable() {
                return true;
            }

            @Override
            public String[] getSmilyImages() {
                return images;
            }

            @Override
            public String[] getSmilyNames() {
                return DDApp.getApplication().getResources().getStringArray(SmilyParser.DEFAULT_SMILEY_NAMES);
            }

            @Override
            public String[] getSmilyTexts() {
                return DDApp.getApplication().getResources().getStringArray(SmilyParser.DEFAULT_SMILEY_TEXTS);
            }

            @Override
            public String[] getSmilyNumbers() {
                return numbers;
            }
        });
    }
}
