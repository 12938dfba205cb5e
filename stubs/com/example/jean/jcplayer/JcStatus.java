/*
 * Stand-in for the JcPlayer library, which no reachable registry serves: only the members this
 * project calls, written from those calls. What the player reports: the track, its length and
 * how far it has played, in milliseconds.
 */
package com.example.jean.jcplayer;

public class JcStatus {
    private final JcAudio jcAudio;
    private final long duration;
    private final long currentPosition;

    JcStatus(JcAudio jcAudio, long duration, long currentPosition) {
        this.jcAudio = jcAudio;
        this.duration = duration;
        this.currentPosition = currentPosition;
    }

    public JcAudio getJcAudio() {
        return jcAudio;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
