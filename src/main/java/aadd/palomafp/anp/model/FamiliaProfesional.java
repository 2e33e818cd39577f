package aadd.palomafp.anp.model;

/**
 * POJO que representa una familia profesional.
 *
 * @see aadd.palomafp.anp.model.CicloFormativo
 */
public class FamiliaProfesional {

	/** Código único de la familia profesional */
	private String codigo;

	/** Nombre de la familia profesional */
	private String nombre;

	/**
	 * Constructor con todos los campos.
	 *
	 * @param codigo código único de la familia
	 * @param nombre nombre de la familia
	 */
	public FamiliaProfesional(String codigo, String nombre) {
		super();
		this.codigo = codigo;
		this.nombre = nombre;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}
}
