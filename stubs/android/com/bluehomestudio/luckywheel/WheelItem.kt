/*
 * Part of a stand-in for LuckyWheel (com.bluehomestudio.luckywheel, which the registry does not
 * serve): one slice of the wheel, its colour, icon and label.
 */
package com.bluehomestudio.luckywheel

import android.graphics.Bitmap

class WheelItem(val color: Int, val bitmap: Bitmap?, val text: String)
