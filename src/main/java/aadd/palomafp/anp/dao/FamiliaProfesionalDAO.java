package aadd.palomafp.anp.dao;

import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.FamiliaProfesional;

/**
 * Interfaz de acceso a datos para la entidad FamiliaProfesional.
 * Define las operaciones de inserción, actualización y consulta.
 */
public interface FamiliaProfesionalDAO {

    /**
     * Inserta una nueva familia profesional en la base de datos
     *
     * @param fa Familia profesional a insertar
     * @throws FormationException si ocurre algún error
     */
    public void insert(FamiliaProfesional fa) throws FormationException;

    /**
     * Actualiza una familia profesional existente en la base de datos
     *
     * @param fa Familia profesional a actualizar
     * @return true si se actualizó correctamente, false si no existe
     * @throws FormationException si ocurre algún error
     */
    public boolean update(FamiliaProfesional fa) throws FormationException;

    /**
     * Busca una familia profesional por su código
     *
     * @param codigo Código de la familia profesional
     * @return Objeto FamiliaProfesional correspondiente o null si no existe
     * @throws FormationException si ocurre algún error
     */
    public FamiliaProfesional findById(String codigo) throws FormationException;
}
