/*
 * Checked exception for the whole program: the file readers wrap I/O failures in it, and the
 * services catch it for each item so they can record a message and move on.
 */
package aadd.palomafp.anp.exception;

/**
 * Excepción personalizada de la aplicación.
 * <p>
 * Se utiliza como excepción verificada (checked) para los errores del
 * proyecto: fallos de base de datos, errores de lectura de ficheros,
 * datos inválidos, etc. Extiende {@link Exception} para forzar que se gestione
 * en todos los puntos donde pueda producirse.
 *
 * @see aadd.palomafp.anp.service.CicloFormativoService
 */
public class FormationException extends Exception {

	/** Identificador de versión para la serialización de Java */
	private static final long serialVersionUID = 1L;

	/**
	 * Crea la excepción con un mensaje descriptivo.
	 *
	 * @param mensaje descripción del error ocurrido
	 */
	public FormationException(String mensaje) {
		super(mensaje);
	}

	/**
	 * Crea la excepción con un mensaje descriptivo y la excepción original (causa).
	 * <p>
	 * La causa queda encadenada y se puede recuperar con {@link #getCause()}.
	 * </p>
	 *
	 * @param mensaje  descripción del error ocurrido
	 * @param causa    excepción original que ha provocado este error
	 */
	public FormationException(String mensaje, Throwable causa) {
		// Keeps the underlying exception as the cause, so a reader's I/O or parse failure can be
		// traced back through getCause() after it has been wrapped.
		super(mensaje, causa);
	}

}
