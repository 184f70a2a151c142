package com.galtetra.mallentity;

public class SKUEntity {
}
