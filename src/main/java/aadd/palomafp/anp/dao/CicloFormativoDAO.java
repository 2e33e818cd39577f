package aadd.palomafp.anp.dao;

import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.CicloFormativo;

/**
 * Interfaz de acceso a datos para la entidad CicloFormativo.
 * Define las operaciones de inserción y consulta.
 */
public interface CicloFormativoDAO {

    /**
     * Inserta un nuevo ciclo formativo en la base de datos
     *
     * @param cf Ciclo formativo a insertar
     * @throws FormationException si ocurre algún error
     */
    public void insert(CicloFormativo cf) throws FormationException;

    /**
     * Busca un ciclo formativo por su código
     *
     * @param codigo Código del ciclo formativo
     * @return Objeto CicloFormativo correspondiente o null si no existe
     * @throws FormationException si ocurre algún error
     */
    public CicloFormativo findById(String codigo) throws FormationException;
}
