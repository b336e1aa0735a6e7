/*
 * Creates a PlayerWrapper backend for the player if it has none, sets the player as every listener
 * and as owner, turns looping off on the media player and clears the preparing flag.
 */
package app.media3;

public final class PlayerPrepareTask implements Runnable {

    public final VideoPlayer player;

    public PlayerPrepareTask(final VideoPlayer player) {
        this.player = player;
    }

    public final void run() {
        if(this.player.backend == null) {
            try {
                // If construction throws, backend stays null, so the wiring below is skipped and
                // preparing keeps its previous value.
                this.player.backend = new PlayerWrapper();
            } catch (Throwable throwable) {
                throwable.getMessage();
            }

            if(this.player.backend != null) {
                ((PlayerBase) this.player.backend).preparedListener = this.player;
                ((PlayerBase) this.player.backend).completionListener = this.player;
                ((PlayerBase) this.player.backend).errorListener = this.player;
                ((PlayerBase) this.player.backend).bufferingListener = this.player;
                ((PlayerBase) this.player.backend).seekListener = this.player;
                ((PlayerBase) this.player.backend).owner = this.player;
                ((PlayerBase) this.player.backend).videoSizeListener = this.player;

                // A failure in setLooping is ignored, so preparing is still cleared.
                try {
                    ((PlayerWrapper) this.player.backend).mediaPlayer.setLooping(false);
                } catch (Throwable throwable) {
                }

                this.player.preparing = false;
            }
        }

    }
}
