/*
 * Holds a list of Long date values and a reissueCardTotalNum count. Until set they read as null
 * and 0.
 */
package com.pridalia.app.entity;

import java.util.List;

public class UserLoginData {
 private List<Long> dateList;
 private int reissueCardTotalNum;

 public List<Long> getDateList() {
  return dateList;
 }

 public int getReissueCardTotalNum() {
  return reissueCardTotalNum;
 }

 public void setDateList(List<Long> dateList) {
  this.dateList = dateList;
 }

 public void setReissueCardTotalNum(int reissueCardTotalNum) {
  this.reissueCardTotalNum = reissueCardTotalNum;
 }
}
