/*
 * Builds and launches the music picker activity for a result. A caller passes a function to
 * configure, which runs it against this picker so it can add sources and set flags. launch then
 * packs the collected sources and options into intent extras and starts MusicPickerActivity with
 * the request code. At least one source must have been added by then.
 */
package music;

import android.app.Activity;
import android.content.Intent;

import app.theme.ViewExtensions;

import com.mk.music_picker.MusicPickerActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class MusicPicker {
    public static final Companion Companion2 = new Companion((DefaultConstructorMarker) null);
    private final Activity activity;
    private int defaultPage;
    private boolean notFamousEnough;
    private boolean playSelected;
    private final int requestCode;
    /**
     * Sources in the order they were added. The list is never cleared, so a second configure call
     * launches with the earlier sources as well.
     */
    private List<MusicSource> sources;
    private boolean selectMultiple;
    private String uniqueId;
    private String packageName;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public MusicPicker(Activity act, int requestCode) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
        this.requestCode = requestCode;
        this.sources = new ArrayList<>();
        // Multiple selection is on unless the configure function turns it off.
        this.selectMultiple = true;
        this.uniqueId = ViewExtensions.emptyString();
    }

    private final void launch() {
        if (sources.isEmpty()) {
            throw new IllegalStateException("No music sources added.");
        }

        Activity activity = this.activity;
        Intent intent = new Intent(this.activity, MusicPickerActivity.class);
        // Copied into a fresh ArrayList because the extra must be an ArrayList. Later changes to
        // sources do not reach this copy.
        intent.putParcelableArrayListExtra("arg_music_sources", new ArrayList<>(sources));
        intent.putExtra("arg_default_page", defaultPage);
        intent.putExtra("arg_not_famous_enough", notFamousEnough);
        intent.putExtra("arg_package_name", packageName);
        intent.putExtra("arg_select_multiple", selectMultiple);
        intent.putExtra("arg_play_selected", playSelected);
        intent.putExtra("arg_unique_id", uniqueId);
        // The result comes back to the host activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public final void setUniqueId(String uniqueID) {
        Intrinsics.checkNotNullParameter(uniqueID, "uniqueID");
        uniqueId = uniqueID;
    }

    public final void setPlaySelected(boolean playSelected) {
        this.playSelected = playSelected;
    }

    public final void setSelectMultiple(boolean selectMultiple) {
        this.selectMultiple = selectMultiple;
    }

    public final MusicPicker configure(Function1<? super MusicPicker, Unit> func) {
        Intrinsics.checkNotNullParameter(func, "func");
        // func must add sources, because launch runs right after it and throws
        // IllegalStateException if sources is still empty.
        func.invoke(this);
        launch();
        return this;
    }

    public final void addDeviceSource() {
        // Mask 14 is 2|4|8, so the defaulting constructor replaces all three null strings with
        // ViewExtensions.emptyString().
        sources.add(new MusicSource(model.MusicSource.DEVICE, null, null, null, 14, null));
    }

    public final void addSpotifySource(String clientId, String clientSecret, String redirectUri) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        // Fields are checked in this order, and the first empty one throws IllegalStateException.
        // Nulls are already rejected above by checkNotNullParameter.
        if (clientId.length() == 0) {
            throw new IllegalStateException("Client Id is empty!");
        } else if (clientSecret.length() == 0) {
            throw new IllegalStateException("Client Secret is empty!");
        } else if (redirectUri.length() == 0) {
            throw new IllegalStateException("Client redirect uri is empty!");
        }
        sources.add(new MusicSource(model.MusicSource.SPOTIFY, clientId, clientSecret, redirectUri));
    }

    public final void addSystemSource() {
        sources.add(new MusicSource(model.MusicSource.SYSTEM, null, null, null, 14, null));
    }
}
