/*
 * Stand-in for com.wildcrest.j2printerworks.J2Printer of the J2PrinterWorks printing library (not
 * to be had): the printer type. The project names it only as a parameter type, so it has no
 * members of its own; J2Printer14 carries them.
 */
package com.wildcrest.j2printerworks;

public class J2Printer
{
}
