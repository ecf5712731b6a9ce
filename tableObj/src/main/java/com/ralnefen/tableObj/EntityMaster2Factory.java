/*
 * Factory for EntityMaster2 rows, reached through a lazily created shared instance; its class name
 * gives the table name EntityMaster2.
 */
package com.ralnefen.tableObj;

public class EntityMaster2Factory extends DatabaseObjectFactory<EntityMaster2>
{
	private static EntityMaster2Factory _instance = null;
	
	public static EntityMaster2Factory instance()
	{
	   if (_instance == null)
	   	_instance = new EntityMaster2Factory();
	   return _instance;
	}
    	
   public EntityMaster2Factory()
    {
    	super();
    }

    public EntityMaster2 create()
    {
        EntityMaster2 entity = new EntityMaster2();
        // New objects start with created set, which loadFromKeys reads as no row found if load
        // leaves it set.
        entity.setCreated(true);
        return entity;
    }
 }
