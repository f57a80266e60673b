// Stand-in for the update checker's display modes: only the dialog is used.
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}
