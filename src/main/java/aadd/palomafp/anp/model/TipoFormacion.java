package aadd.palomafp.anp.model;

/**
 * POJO que representa un tipo de formación (por ejemplo, Grado Medio o Grado Superior).
 *
 * @see aadd.palomafp.anp.model.CicloFormativo
 */
public class TipoFormacion {

	/** Código único del tipo de formación */
	private String codigo;

	/** Nombre corto del tipo de formación */
	private String nombre_corto;

	/** Nombre largo del tipo de formación */
	private String nombre_largo;

	/**
	 * Constructor con todos los campos.
	 *
	 * @param codigo       código único del tipo de formación
	 * @param nombre_corto nombre corto
	 * @param nombre_largo nombre largo
	 */
	public TipoFormacion(String codigo, String nombre_corto, String nombre_largo) {
		super();
		this.codigo = codigo;
		this.nombre_corto = nombre_corto;
		this.nombre_largo = nombre_largo;
	}
}
