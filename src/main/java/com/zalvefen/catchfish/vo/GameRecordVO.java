/*
 * Holds one game's record: an integer id, a game identifier, the score and the play time. Only the
 * id has a getter.
 */
package com.zalvefen.catchfish.vo;

public class GameRecordVO {
    private int id;
    private String gameId;
    private long score;
    private long gameTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
