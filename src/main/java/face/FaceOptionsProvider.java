/*
 * Holds a thick/thin flag and a k9_2 value. zza sets TYPE_THICK or TYPE_THIN on a new m9_2
 * according to the flag, copies the options in through a ba_2, and wraps the result with pc_2.d.
 */
package face;

import z5.ba_2;
import z5.i9_2;
import z5.jc_2;
import z5.k9_2;
import z5.m9_2;
import z5.pc_2;

public final class FaceOptionsProvider implements jc_2 {
    public final boolean thick;
    public final k9_2 options;

    public FaceOptionsProvider(boolean thick, k9_2 options) {
        this.thick = thick;
        this.options = options;
    }

    @Override
    public final pc_2 zza() {
        final boolean thick = this.thick;
        final k9_2 options = this.options;
        final m9_2 builder = new m9_2();
        builder.e(thick ? i9_2.TYPE_THICK : i9_2.TYPE_THIN);
        ba_2 optionsBuilder = new ba_2();
        optionsBuilder.b(options);
        builder.h(optionsBuilder.c());
        return pc_2.d(builder);
    }
}
