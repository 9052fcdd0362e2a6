/*
 * Callback receiving a clicked stopwatch together with its more-button view.
 */
package listeners;

import android.view.View;

import com.mk.awake.data.models.Stopwatch;

public interface StopwatchClickListener {
    void onStopwatchClick(Stopwatch stopwatch, View moreButton);
}
