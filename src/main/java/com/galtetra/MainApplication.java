package com.galtetra;

/**
 * Adds nothing; all startup work comes from BaseApplication.onCreate.
 */
public class MainApplication extends BaseApplication {

}
