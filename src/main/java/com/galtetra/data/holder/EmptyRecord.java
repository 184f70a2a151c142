package com.galtetra.data.holder;

//空记录
public class EmptyRecord {

}
