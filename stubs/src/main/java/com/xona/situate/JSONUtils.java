/*
 * Stand-in for com.xona.situate.JSONUtils of the outside Situate framework (not to be had):
 * convertToJSON builds JSON text from what the object's encodeJSON appends to a JBuilder.
 * JReader is the reading side's type; nothing in the project reads JSON.
 */
package com.xona.situate;

public class JSONUtils
{
	/**
	 * Returns the JSON text of obj. The callers pass format 2 and a null context; the text is
	 * written compact whatever they pass.
	 */
	public static String convertToJSON(int format, Object context, JSONSupport obj) throws NoJSONMappingException
	{
		JBuilder jb = new JBuilder();
		obj.encodeJSON(jb);
		return jb.toJSON();
	}

	/** Writes JSON text as members and objects are appended. */
	public static class JBuilder
	{
		private final StringBuilder sb = new StringBuilder();
		private boolean first;	// true until the open object's first member is written

		public JBuilder startObject()
		{
			sb.append('{');
			first = true;
			return this;
		}

		public JBuilder endObject()
		{
			sb.append('}');
			return this;
		}

		public JBuilder append(String name, String value)
		{
			name(name);
			if (value == null)
				sb.append("null");
			else
				quote(value);
			return this;
		}

		public JBuilder append(String name, long value)
		{
			name(name);
			sb.append(value);
			return this;
		}

		public JBuilder append(String name, int value)
		{
			name(name);
			sb.append(value);
			return this;
		}

		private void name(String name)
		{
			if (!first)
				sb.append(',');
			first = false;
			quote(name);
			sb.append(':');
		}

		private void quote(String s)
		{
			sb.append('"');
			for (int i = 0; i < s.length(); i++)
			{
				char c = s.charAt(i);
				switch (c)
				{
				case '"':  sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
				}
			}
			sb.append('"');
		}

		String toJSON()
		{
			return sb.toString();
		}
	}

	/** The reading side's type; no caller reads JSON. */
	public static class JReader
	{
	}
}
