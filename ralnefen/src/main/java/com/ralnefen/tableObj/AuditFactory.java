/*
 * Same pattern for Audit: one lazily built factory whose create() returns new records flagged as
 * created.
 */
package com.ralnefen.tableObj;

public class AuditFactory
extends DatabaseObjectFactory<Audit>
{
private static AuditFactory _instance = null;

public static AuditFactory instance() { if (_instance == null) { _instance = new AuditFactory(); } return _instance; }

@Override
public Audit create()
{
Audit gl = new Audit();
gl.setCreated(true);
return gl;
}

}
