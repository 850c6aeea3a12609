package com.obbemex.passByPuYang.bean;

/* the answer of updateUserRedRecord.do: responseState and msg, as getRedPack.do's */
public class UpdateUserRedRecordBean extends GetRedPackBean {
}
