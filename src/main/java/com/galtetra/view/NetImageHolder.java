package com.galtetra.view;

//废弃
@Deprecated
public class NetImageHolder {
}
