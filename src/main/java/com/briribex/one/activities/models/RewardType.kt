/*
 * Names the two kinds of reward an activity can carry.
 */
package com.briribex.one.activities.models

enum class RewardType {
    IncentivePoints,
    RewardDescription;
}
