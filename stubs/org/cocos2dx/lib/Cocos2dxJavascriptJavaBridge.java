package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so each
 * statement it is given is printed on one line of standard output.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        System.out.println(value);
        return 0;
    }
}
