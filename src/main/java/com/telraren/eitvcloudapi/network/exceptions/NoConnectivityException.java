/*
 * An IOException whose getMessage always returns the fixed text "No connectivity".
 */
package com.telraren.eitvcloudapi.network.exceptions;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No connectivity";
    }
}
