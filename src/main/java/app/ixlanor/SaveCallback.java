package app.ixlanor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Function reference to IxlaNor.save, used as the positive listener. It calls save through
 * onSaveClicked.
 */
final class SaveCallback extends FunctionReference implements Function0 {
    SaveCallback(Object obj) {
        super(0, obj, IxlaNor.class, "save", "save()V", 0);
    }

    @Override
    public Object invoke() {
        onSave();
        return Unit.INSTANCE;
    }

    public final void onSave() {
        IxlaNor.onSaveClicked((IxlaNor) this.receiver);
    }
}
