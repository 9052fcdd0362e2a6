/*
 * Concrete Epoxy model for the header row, wrapping SpotifyHeaderItemModel with mutation checks,
 * debug validation and optional listener hooks. setTitle and setTitleRes call onMutation() before
 * storing through the base class's setTitle2 and setTitleRes2, and title and titleRes are shorter
 * names for them. addTo turns on Epoxy's debug validation. handlePreBind and handlePostBind then
 * compare the model's hashCode with the one recorded when it was added, so both text fields are
 * part of equals and hashCode.
 */
package com.mk.music_picker.spotify.view;

import android.app.Activity;
import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SpotifyHeaderItemModel_ extends SpotifyHeaderItemModel implements GeneratedModel<SpotifyHeaderItemModel.HeaderHolder>, SpotifyHeaderModelBuilder {
    private OnModelUnboundListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> attachedListener;

    private OnModelBoundListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> boundListener;

    private OnModelVisibilityChangedListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> visibilityListener;

    private OnModelVisibilityStateChangedListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> visibilityStateListener;

    public SpotifyHeaderItemModel_(Activity ctx) {
        super(ctx);
    }

    @Override
    public void unbind(HeaderHolder holder) {
        super.unbind(holder);
        // super.unbind runs before the attached listener is told about the holder.
        OnModelUnboundListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> listener = this.attachedListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // After super.addTo puts the model in the controller, this records its hashCode for
        // Epoxy's validation, so title or titleRes must be set before this call.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object EpoxyController) {
        if (EpoxyController == this) {
            return true;
        }
        // The other object must be this exact generated type and pass the base class's equality
        // before any field is compared.
        if (!(EpoxyController instanceof SpotifyHeaderItemModel_) 
            || !super.equals(EpoxyController)) {
            return false;
        }

        SpotifyHeaderItemModel_ that = (SpotifyHeaderItemModel_) EpoxyController;
        // The four listeners matter only as present or absent, so replacing one non-null listener
        // with another leaves the models equal.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.attachedListener == null) != (that.attachedListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // titleRes compares with Integer.equals, so two boxed values such as 42 match even when
        // they are different Integer objects.
        if (getTitleRes() != null ? !getTitleRes().equals(that.getTitleRes()) : that.getTitleRes() != null) {
            return false;
        }

        // This last check decides the result, and two null titles count as equal.
        return getTitle() != null
                ? getTitle().equals(that.getTitle())
                : that.getTitle() == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same fields in the same order as equals, each folded in as result × 31 plus its
        // hash, so equal models always hash the same.
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.attachedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        return result;
    }

    @Override
    protected HeaderHolder createNewHolder(ViewParent parent) {
        // Each created view gets its own HeaderHolder, whose binding is filled in by bindView
        // before the first bind.
        return new HeaderHolder();
    }

    @Override
    public String toString() {
        return "SpotifyHeaderItemModel_{"
                + "titleRes=" + getTitleRes()
                + ", title=" + getTitle()
                + "}"
                + super.toString();
    }

    @Override
    public void handlePostBind(HeaderHolder object, int position) {
        // Read once into a local so the null check and the call see the same listener.
        OnModelBoundListener<SpotifyHeaderItemModel_, SpotifyHeaderItemModel.HeaderHolder> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // validateStateHasNotChangedSinceAdded is called after the bound listener, with the same
        // position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, HeaderHolder object, int position) {
        // Throws if title or titleRes changed after addTo and before this bind, since either
        // change alters hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SpotifyHeaderItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpotifyHeaderItemModel_ key(CharSequence key) {
        // key stores through id(CharSequence) without calling onMutation(), unlike setTitle and
        // setTitleRes.
        super.id(key);
        return this;
    }

    @Override
    public SpotifyHeaderItemModel_ setTitle(String str) {
        onMutation();
        super.setTitle2(str);
        return this;
    }

    @Override
    public SpotifyHeaderItemModel_ setTitleRes(Integer num) {
        onMutation();
        super.setTitleRes2(num);
        return this;
    }

    // The names the controller builds headers with.
    public SpotifyHeaderItemModel_ title(String str) {
        return setTitle(str);
    }

    /**
     * The int is boxed to Integer, so titleRes(0) still stores a non-null value and bind takes the
     * resource branch instead of the plain title.
     */
    public SpotifyHeaderItemModel_ titleRes(int res) {
        return setTitleRes(res);
    }
}
