/*
 * Part of a stand-in for LuckyWheel (com.bluehomestudio.luckywheel, which the registry does not
 * serve): told which slice the wheel stopped at.
 */
package com.bluehomestudio.luckywheel

interface OnLuckyWheelReachTheTarget {
    /** [index] is the slice's position in the added items, [value] its label. */
    fun onReachTarget(index: Int, value: String)
}
