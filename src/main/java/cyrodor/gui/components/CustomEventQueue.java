package cyrodor.gui.components;

import java.awt.EventQueue;

/**
 * The program's event queue, pushed on the system event queue at start
 */
public class CustomEventQueue extends EventQueue
{
}
