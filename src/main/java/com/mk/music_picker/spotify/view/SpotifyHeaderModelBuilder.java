/*
 * Chainable setter contract for the header model, covering its key, plain title and title
 * resource.
 */
package com.mk.music_picker.spotify.view;

public interface SpotifyHeaderModelBuilder {
    SpotifyHeaderModelBuilder key(CharSequence charSequence);

    SpotifyHeaderModelBuilder setTitle(String str);

    SpotifyHeaderModelBuilder setTitleRes(Integer num);
}
