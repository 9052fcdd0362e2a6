/*
 * Chainable setter contract for the load-more row; SpotifyMoreItemModel implements each method by
 * returning itself.
 */
package com.mk.music_picker.spotify.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SpotifyMoreItemModelBuilder {

    SpotifyMoreItemModelBuilder setTitles(CharSequence title, CharSequence... titles);
    SpotifyMoreItemModelBuilder setMoreItems(int moreItems);
    SpotifyMoreItemModelBuilder setListener(Function0<Unit> listener);

}
