package com.galsaria.controller;

/**
 * The PowerA Pro Ex pad, an XInput pad with the Xbox layout.
 */
public class ProExPowerA extends XBox {
}
