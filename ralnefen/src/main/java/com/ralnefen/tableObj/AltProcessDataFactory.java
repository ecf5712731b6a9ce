/*
 * Singleton factory for AltProcessData rows; instance() builds it on first call, and create()
 * marks each new row as created.
 */
package com.ralnefen.tableObj;

public class AltProcessDataFactory
extends DatabaseObjectFactory<AltProcessData>
{
private static AltProcessDataFactory _instance = null;

public static AltProcessDataFactory instance() { if (_instance == null) { _instance = new AltProcessDataFactory(); } return _instance; }

@Override
public AltProcessData create()
{
AltProcessData gl = new AltProcessData();
gl.setCreated(true);
return gl;
}

}
