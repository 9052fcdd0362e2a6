/*
 * Turns SpotifyRadioItemModel into the concrete Epoxy model the controller builds rows with. Each
 * setter calls onMutation, writes the parent's field (mostly through a "…2" setter) and returns
 * this for chaining. addTo adds debug validation, and handlePreBind and handlePostBind check that
 * the model's state has not changed since it was added or during bind. The four optional Epoxy
 * listener fields are called on bind and unbind when set. equals and hashCode cover every
 * displayed field and the three click callbacks, so Epoxy can tell which rows changed between
 * builds.
 */
package com.mk.music_picker.spotify.view;

import android.app.Activity;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SpotifyItemModel extends SpotifyRadioItemModel
        implements GeneratedModel<SpotifyRadioItemModel.SpotifyItemHolder>, SpotifyItemModelBuilder {
    /**
     * The four listener fields take part in equals and hashCode only by whether they are null; the
     * bound and unbound ones are also called from handlePostBind and unbind.
     */
    private OnModelBoundListener<SpotifyItemModel, SpotifyRadioItemModel.SpotifyItemHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SpotifyItemModel, SpotifyRadioItemModel.SpotifyItemHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SpotifyItemModel, SpotifyRadioItemModel.SpotifyItemHolder> onVisibilityStateChanged_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SpotifyItemModel, SpotifyRadioItemModel.SpotifyItemHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    public SpotifyItemModel(Activity act) {
        super(act);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model with Epoxy's add-time checks after the normal add, so the later bind
        // validations have a state to compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public SpotifyItemModel setRadioEnabled(boolean value) {
        // onMutation runs before the write so Epoxy can reject a change to a model that is already
        // added.
        onMutation();
        super.setRadioEnabled2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setSelected(boolean value) {
        onMutation();
        super.setSelected2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setOnItemClickListener(Function0<Unit> value) {
        onMutation();
        super.setOnItemClickListener2(value);
        return this;
    }

    @Override
    protected SpotifyRadioItemModel.SpotifyItemHolder createNewHolder(ViewParent parent) {
        // One fresh holder per created view; its views are filled in when Epoxy binds it.
        return new SpotifyRadioItemModel.SpotifyItemHolder();
    }

    @Override
    public void handlePostBind(SpotifyItemHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a listener that changes the model during bind is
        // caught with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SpotifyItemHolder holderBeingBound, int position) {
        // Checked before bind so that a change made between addTo and binding fails here, before
        // any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SpotifyItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpotifyItemModel key(CharSequence key) {
        // key feeds the char-sequence id overload, so two rows built with the same key get the
        // same id.
        super.id(key);
        return this;
    }

    @Override
    public SpotifyItemModel setImageUrl(String value) {
        onMutation();
        super.setImageUrl2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setSelectMultiple(boolean value) {
        onMutation();
        super.setSelectMultiple2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setLongClickable(boolean value) {
        onMutation();
        super.setLongClickable2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setOnOpenListener(Function0<Unit> value) {
        onMutation();
        super.setOnOpenListener2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setHideAction(boolean value) {
        onMutation();
        super.setHideAction2(value);
        return this;
    }

    // The names the controller builds rows with. Each writes the field its name says, as listed
    // in toString: lastItem is hideAction, categoryItem is radioEnabled, artist (round image) is
    // selectMultiple, openable (long click allowed) is longClickable; onSelect is the row tap,
    // onBrowse the edit action, onOpen the open action.
    public SpotifyItemModel title(String value) {
        // Writes the parent's title field directly instead of going through a "…2" setter;
        // setTitle does the same.
        onMutation();
        this.title = value;
        return this;
    }

    public SpotifyItemModel subtitle(String value) {
        onMutation();
        super.setSubtitle2(value);
        return this;
    }

    public SpotifyItemModel imageUrl(String value) {
        onMutation();
        super.setImageUrl2(value);
        return this;
    }

    /**
     * Feeds the selected flag that equals compares, so toggling selection changes the model and
     * Epoxy rebinds that row.
     */
    public SpotifyItemModel selected(boolean value) {
        onMutation();
        super.setSelected2(value);
        return this;
    }

    public SpotifyItemModel lastItem(boolean value) {
        onMutation();
        super.setHideAction2(value);
        return this;
    }

    public SpotifyItemModel isCategory(boolean value) {
        onMutation();
        super.setRadioEnabled2(value);
        return this;
    }

    public SpotifyItemModel roundImage(boolean value) {
        onMutation();
        super.setSelectMultiple2(value);
        return this;
    }

    public SpotifyItemModel openable(boolean value) {
        onMutation();
        super.setLongClickable2(value);
        return this;
    }

    public SpotifyItemModel onSelect(Function0<Unit> value) {
        onMutation();
        super.setOnItemClickListener2(value);
        return this;
    }

    public SpotifyItemModel onBrowse(Function0<Unit> value) {
        onMutation();
        super.setOnEditListener2(value);
        return this;
    }

    public SpotifyItemModel onOpen(Function0<Unit> value) {
        onMutation();
        super.setOnOpenListener2(value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Checks super.equals first, then the presence of each listener, then each displayed field
        // and callback. Two rows that differ only in selected are unequal, so only that row
        // rebinds.
        if (o == this) return true;
        if (!(o instanceof SpotifyItemModel)) return false;
        if (!super.equals(o)) return false;
        SpotifyItemModel that = (SpotifyItemModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onVisibilityStateChanged_epoxyGeneratedModel == null) != (that.onVisibilityStateChanged_epoxyGeneratedModel == null)) return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) return false;
        if (isSelected() != that.isSelected()) return false;
        if (isHideAction() != that.isHideAction()) return false;
        if (isRadioEnabled() != that.isRadioEnabled()) return false;
        if (isSelectMultiple() != that.isSelectMultiple()) return false;
        if (isLongClickable() != that.isLongClickable()) return false;
        // Callbacks are compared with their own equals. For a lambda object that does not override
        // it, a new instance on each build makes the models unequal every time.
        if (getOnItemClickListener() != null ? !getOnItemClickListener().equals(that.getOnItemClickListener()) : that.getOnItemClickListener() != null) return false;
        if (getOnOpenListener() != null ? !getOnOpenListener().equals(that.getOnOpenListener()) : that.getOnOpenListener() != null) return false;
        if (getOnEditListener() != null ? !getOnEditListener().equals(that.getOnEditListener()) : that.getOnEditListener() != null) return false;
        return true;
    }

    @Override
    public SpotifyItemModel setOnEditListener(Function0<Unit> value) {
        onMutation();
        super.setOnEditListener2(value);
        return this;
    }

    @Override
    public SpotifyItemModel setTitle(String value) {
        onMutation();
        this.title = value;
        return this;
    }

    @Override
    public SpotifyItemModel setSubtitle(String value) {
        onMutation();
        super.setSubtitle2(value);
        return this;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, with multiplier 31; listeners and booleans add
        // 1 or 0.
        int _result = super.hashCode();
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChanged_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (title != null ? title.hashCode() : 0);
        _result = 31 * _result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        _result = 31 * _result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        // If two models differ only in selected, seven further multiplications by 31 follow this
        // step, so their results differ by 31^7 (mod 2^32).
        _result = 31 * _result + (isSelected() ? 1 : 0);
        _result = 31 * _result + (isHideAction() ? 1 : 0);
        _result = 31 * _result + (isRadioEnabled() ? 1 : 0);
        _result = 31 * _result + (isSelectMultiple() ? 1 : 0);
        _result = 31 * _result + (isLongClickable() ? 1 : 0);
        _result = 31 * _result + (getOnItemClickListener() != null ? getOnItemClickListener().hashCode() : 0);
        _result = 31 * _result + (getOnOpenListener() != null ? getOnOpenListener().hashCode() : 0);
        _result = 31 * _result + (getOnEditListener() != null ? getOnEditListener().hashCode() : 0);
        return _result;
    }

    @Override
    public void unbind(SpotifyItemHolder holder) {
        // The parent unbinds first, then the unbound listener sees the released holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }

    }

    @Override
    public String toString() {
        // Prints the display fields and leaves out the listeners and callbacks; the parent's
        // string is appended after the closing brace.
        return "SpotifyItemModel_{" +
                "title=" + title +
                ", subtitle=" + getSubtitle() +
                ", imgUrl=" + getImageUrl() +
                ", selected=" + isSelected() +
                ", lastItem=" + isHideAction() +
                ", categoryItem=" + isRadioEnabled() +
                ", artist=" + isSelectMultiple() +
                ", longClickAllowed=" + isLongClickable() +
                "}" + super.toString();
    }
}
