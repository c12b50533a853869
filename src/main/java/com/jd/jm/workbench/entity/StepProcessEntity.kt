package com.jd.jm.workbench.entity

//三环养成阶段信息
data class StepProcessEntity  constructor(
    val title: String="", //阶段名称
    val phaseID: String="", //阶段ID
    val stepStatus: ThreeStepMerchantStageStatus=ThreeStepMerchantStageStatus.PENDING,//阶段状态
    val isSelected:Boolean=false,//是否是当前选中
    val stageImgUrl:String="",//图片链接
)
