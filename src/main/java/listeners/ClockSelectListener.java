package listeners;

import com.mk.awake.data.models.Clock;

/**
 * A place picked in the clock picker list (galnevia.GalneViaAdapter).
 */
public interface ClockSelectListener {
    void onClockSelected(Clock clock);
}
