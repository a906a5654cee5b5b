/*
 * Immutable result of opening an answer red bag: the bag's id and the coin reward, built by
 * AnswerKingModel from the server's data object.
 */
package com.garrilix.common.bean.walk;

/**
 * 服务器返回的已打开的答题红包
 */
public class AnswerKingRedBean {
    private final String redBagId;
    private final int reward; // 奖励金币

    public AnswerKingRedBean(String redBagId, int reward) {
        this.redBagId = redBagId;
        this.reward = reward;
    }

    public String getRedBagId() {
        return redBagId;
    }

    public int getReward() {
        return reward;
    }
}
