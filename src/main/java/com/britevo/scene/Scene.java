/*
 * Empty CCScene subclass that each scene factory creates as its container.
 */
package com.britevo.scene;

import org.cocos2d.layers.CCScene;

public class Scene extends CCScene{

}
