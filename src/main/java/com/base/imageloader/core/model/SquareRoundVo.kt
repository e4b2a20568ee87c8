package com.base.imageloader.core.model

/**
 * 分角圆角：radius 为圆角半径（像素），各角是否变圆
 */
class SquareRoundVo(
    var radius: Int = 0,
    var leftTop: Boolean = true,
    var rightTop: Boolean = true,
    var leftBottom: Boolean = true,
    var rightBottom: Boolean = true
)
