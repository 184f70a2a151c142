/*
 * Application subclass with no members of its own, so all of its behavior comes from
 * BaseApplication.
 */
package com.galtetra.iapp;

import com.galtetra.BaseApplication;

public class IApplication extends BaseApplication {

}
