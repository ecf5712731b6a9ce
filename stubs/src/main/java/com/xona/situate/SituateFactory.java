/*
 * Stand-in for com.xona.situate.SituateFactory of the outside Situate framework (not to be had):
 * the source of ids. Servers store them as database keys and clients tag their requests with them,
 * so an id is never handed out twice, across processes and restarts, without any id server.
 *
 * An id is a positive long: 41 bits of milliseconds since 2020-01-01 UTC (enough until 2089),
 * then 22 bits of this process's pid (Linux pids are below 2^22, so two live processes on this
 * machine never share it). The millisecond part is a counter that starts at the clock and moves
 * on by at least one for every id: more than one id per millisecond borrows the following
 * milliseconds, and a clock set back never repeats an id of this process. A later process that
 * gets the same pid starts from its own, later, clock (an earlier one could only have run ahead of
 * it by drawing more ids than milliseconds went by).
 */
package com.xona.situate;

import java.util.concurrent.atomic.AtomicLong;

public class SituateFactory
{
	private static final long EPOCH = 1577836800000L;	// 2020-01-01T00:00:00Z
	private static final int PID_BITS = 22;

	private static final SituateFactory instance = new SituateFactory();

	private final long pid = ProcessHandle.current().pid() & ((1L << PID_BITS) - 1);
	private final AtomicLong lastTick = new AtomicLong();
	private final long instanceId = getUniqueId();

	public static SituateFactory getInstance()
	{
		return instance;
	}

	/** The id of this process: the first id it drew. */
	public long getInstanceId()
	{
		return instanceId;
	}

	public long getUniqueId()
	{
		long now = System.currentTimeMillis() - EPOCH;
		long tick = lastTick.updateAndGet(last -> Math.max(last + 1, now));
		return (tick << PID_BITS) | pid;
	}
}
